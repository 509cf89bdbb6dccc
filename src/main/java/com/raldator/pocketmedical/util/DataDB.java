/*
 * Defines the stored record for daily blood entries and drug reminders, and the queries over it.
 * Every query loads all DataDB objects through db.findAll and filters them by type in memory,
 * keeping findAll's order. getLastBloodData takes the last record in that order.
 */
package com.raldator.pocketmedical.util;

import g.b.k_2;
import g.b.m_2;

/** A record kept in the object store. */
public class DataDB {
    public static final int TYPE_BLOOD = 3;
    public static final int TYPE_DRUG = 4;
    public static final String REMIND_OFF = "未开启";

    private final int type;
    // "yyyy-MM-dd"
    private final String time;
    // A drug's reminder time, REMIND_OFF when off
    private final String raminfTime;

    public DataDB(int type, String time, String raminfTime) {
        this.type = type;
        this.time = time;
        this.raminfTime = raminfTime;
    }

    public String getTime() {
        return time;
    }

    public String getRaminfTime() {
        return raminfTime;
    }

    public static k_2<DataDB> getAll(m_2 db, int type) {
        k_2<DataDB> records = new k_2<>();
        for (DataDB record : db.findAll(DataDB.class)) {
            if (record.type == type) records.add(record);
        }
        return records;
    }

    public static boolean isHave(m_2 db, int type) {
        return !getAll(db, type).isEmpty();
    }

    /** The blood record stored last, or null. */
    public static DataDB getLastBloodData(m_2 db) {
        k_2<DataDB> records = getAll(db, TYPE_BLOOD);
        // An empty result gives null, so callers must check.
        return records.isEmpty() ? null : records.get(records.size() - 1);
    }

    public static void save_blood_data(m_2 db, String day) {
        // Blood records carry REMIND_OFF as their reminder time. No existing record of the same
        // day is looked for first, so a second call stores a second record.
        db.insert(new DataDB(TYPE_BLOOD, day, REMIND_OFF));
    }

    public static k_2<DataDB> getAllDrugData(m_2 db) {
        return getAll(db, TYPE_DRUG);
    }
}
