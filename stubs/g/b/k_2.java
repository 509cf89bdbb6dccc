/* Stand-in (stubs/) for the device-only object database: a query's result list. */
package g.b;

import java.util.ArrayList;

public class k_2<T> extends ArrayList<T> {
}
