/* Stand-in (stubs/) for the object database the app keeps its records in, whose engine runs
 * only on devices: m_2.y() is the store, kept in memory. */
package g.b;

import java.util.ArrayList;
import java.util.List;

public class m_2 {
    private static final m_2 store = new m_2();
    private final List<Object> objects = new ArrayList<>();

    public static m_2 y() {
        return store;
    }

    public void insert(Object object) {
        objects.add(object);
    }

    /** Every stored object of that class, in the order inserted. */
    public <T> k_2<T> findAll(Class<T> type) {
        k_2<T> result = new k_2<>();
        for (Object object : objects) {
            if (type.isInstance(object)) result.add(type.cast(object));
        }
        return result;
    }
}
