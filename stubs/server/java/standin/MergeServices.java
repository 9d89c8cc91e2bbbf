package standin;

import java.util.Map;

/** The stand-in's answers for the Merge services. */
public class MergeServices {

    void register(Map<String, StandInServer.Service> services) {
    }
}
