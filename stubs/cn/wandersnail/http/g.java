// Stand-in for the cn.wandersnail.http request library (not served): the per-request configuration.
package cn.wandersnail.http;

import java.util.HashMap;
import java.util.Map;

public class g {
    /** Connect/read/write timeout in seconds. */
    public int b = 10;
    /** Request headers. */
    public Map<String, String> d = new HashMap<>();
}
