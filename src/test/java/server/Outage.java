package server;

import java.io.IOException;

/** Test helper: the stand-in's next answer at one endpoint fails, as a dropped request would. */
public final class Outage {

	private Outage() {
	}

	/** The next request to path (as "msg/pushList") fails; later ones are answered again. */
	public static void next(String path) throws IOException {
		StandInServer s = StandInServer.start();
		StandInServer.Endpoint real = s.endpoints.get(path);
		s.endpoints.put(path, r -> {
			s.endpoints.put(path, real);
			return StandInServer.fail("网络连接失败，请检查网络");
		});
	}
}
