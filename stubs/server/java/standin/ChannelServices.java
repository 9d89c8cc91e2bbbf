package standin;

import java.util.Map;

/** The stand-in's answers for the Channel services. */
public class ChannelServices {

    void register(Map<String, StandInServer.Service> services) {
    }
}
