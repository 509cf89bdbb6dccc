/*
 * Header view that shows the user's nickname, avatar, age, weight and height from stored
 * preferences, and decides whether a take-pill reminder strip is visible. The constructor caches
 * the child views, calls updateInfo once and wires the reminder button. updateInfo can be called
 * again later to re-read the preferences and the drug data. Once dismissed, the reminder stays
 * hidden for the rest of that day.
 */
package com.raldator.pocketmedical.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.pocketmedical.app.app;
import com.raldator.pocketmedical.util.DataDB;
import com.raldator.pocketmedical.util.ShadowRelativeLayout;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.xkj.pocket.medical.R;

import g.b.k_2;
import g.b.m_2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeHeaderView extends ConstraintLayout {
    public TextView nicknameView;
    public ImageView avatarView;
    public TextView ageView;
    public TextView weightView;
    public TextView heightView;
    public ShadowRelativeLayout takePillsLayout;
    public TextView takePillView;
    /**
     * The dismissal click and the check at the end of updateInfo share this day-level pattern.
     * Both must use the same pattern, or the dates never compare equal.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public m_2 dbInstance = m_2.y();

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this);
        nicknameView = findViewById(R.id.tv_nickname);
        avatarView = findViewById(R.id.iv_avatar);
        ageView = findViewById(R.id.tv_age);
        weightView = findViewById(R.id.tv_weight);
        heightView = findViewById(R.id.tv_height);
        takePillsLayout = findViewById(R.id.sl_takePills);
        takePillView = findViewById(R.id.tv_take_pill);

        updateInfo();
        // Stores today's date and hides the strip now. The stored date keeps updateInfo from
        // showing the strip again until the date changes.
        takePillView.setOnClickListener(view -> {
            PreferenceUtil.put("todayRemind", dateFormat.format(new Date()));
            takePillsLayout.setVisibility(GONE);
        });
    }

    public void updateInfo() {
        String nickName = PreferenceUtil.getString("nickname", "");
        // An empty nickname falls back to the stored sex value. Either sex literal then gets a
        // suffix appended, so a blank name is never shown.
        if (nickName.isEmpty()) {
            nickName = PreferenceUtil.getString("sex", "男");
        }
        if (nickName.equals("男") || nickName.equals("女")) {
            nickName = nickName + "士";
        }
        String avatarString = PreferenceUtil.getString("avatar", "");
        Bitmap avatar;
        // With no stored avatar, the default image is chosen by sex, and the boy image is used
        // when sex is unset. Otherwise the bitmap already held in app.avatarBitmap is shown.
        if (avatarString.isEmpty()) {
            int avatarId;
            if (PreferenceUtil.getString("sex", "男").equals("男")) {
                avatarId = R.mipmap.home_header_avatar_boy;
            } else {
                avatarId = R.mipmap.home_header_avatar_girl;
            }
            avatar = BitmapFactory.decodeResource(getResources(), avatarId);
        } else {
            avatar = app.avatarBitmap;
        }
        avatarView.setImageBitmap(avatar);

        String age = "" + PreferenceUtil.getInt("age", 0);
        // A stored 0 means the value was never set, so it is shown as --. Weight and height below
        // follow the same rule.
        if (age.equals("0")) {
            age = "--";
        }

        String weight = "" + PreferenceUtil.getInt("weight", 0);
        if (weight.equals("0")) {
            weight = "--";
        }

        String height = "" + PreferenceUtil.getInt("height", 0);
        if (height.equals("0")) {
            height = "--";
        }
        nicknameView.setText(nickName);
        ageView.setText(age);
        weightView.setText(weight);
        heightView.setText(height);

        // Show the pill reminder when any drug has a reminder turned on
        takePillsLayout.setVisibility(GONE);
        // Any drug whose reminder time differs from the disabled-marker literal makes the strip
        // visible. With no drugs, the strip stays hidden.
        k_2<DataDB> dataDBS = DataDB.getAllDrugData(dbInstance);
        if (dataDBS.size() != 0) {
            for (DataDB info : dataDBS) {
                if (!info.getRaminfTime().equals("未开启")) {
                    takePillsLayout.setVisibility(VISIBLE);
                }
            }
        }

        String todayRemind = PreferenceUtil.getString("todayRemind", "");
        // This check runs last so that a dismissal made today overrides the visibility set by the
        // loop above.
        if (todayRemind.equals(dateFormat.format(new Date()))) {
            takePillsLayout.setVisibility(GONE);
        }
    }
}
