/*
 * Runs NetUtils against a JDK HttpServer on a free loopback port. The server echoes back the
 * method, the incoming Cookie header, the body and the raw query, and always sets session=s1, so
 * each assertion reads from the answer what the client sent. A new server is started for each test
 * and stopped afterwards.
 */
package be.veldetec.mindbreakerfree.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.IOUtils;
import org.apache.http.impl.client.BasicCookieStore;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Network calls against a server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilsTest {

	private HttpServer server;
	private String url;

	/** Answers with the method, the cookie that came in, the body and the query, and sets a cookie. */
	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and the real port is read back afterwards to
		// build url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = IOUtils.toString(exchange.getRequestBody(), StandardCharsets.UTF_8);
			// getFirst gives null when no Cookie header came, which prints as "null". A missing
			// query becomes an empty string, so a bare GET answers "GET null " with a trailing
			// space.
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Cookie")
					+ " " + body + Objects.toString(exchange.getRequestURI().getRawQuery(), "")).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Set-Cookie", "session=s1; Path=/");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postSendsTheFormAndKeepsTheCookies() {
		BasicCookieStore cookies = new BasicCookieStore();
		// The first POST carries no cookie. The store keeps the session=s1 from its answer, and
		// the second POST sends it back.
		assertEquals("POST null name=Ann", NetUtils.postData(url, Map.of("name", "Ann"), cookies));
		assertEquals("POST session=s1 name=Bob", NetUtils.postData(url, Map.of("name", "Bob"), cookies));
	}

	@Test
	public void getReturnsTheBodyAsAStream() throws IOException {
		assertEquals("GET null ", NetUtils.readStringStreamFully(NetUtils.getDataStream(url, null, null)));
		// The parameters go into the query, form-encoded, so the space becomes +.
		assertEquals("GET null name=Ann+Lee",
				NetUtils.readStringStreamFully(NetUtils.getDataStream(url, Map.of("name", "Ann Lee"), null)));
	}

	@Test
	public void readStringStreamFullyClosesTheStream() throws IOException {
		boolean[] closed = { false };
		// The overridden close records that it was called. "é" is two UTF-8 bytes, so a
		// single-byte decoding would fail the equality.
		ByteArrayInputStream in = new ByteArrayInputStream("é".getBytes(StandardCharsets.UTF_8)) {
			@Override
			public void close() {
				closed[0] = true;
			}
		};
		assertEquals("é", NetUtils.readStringStreamFully(in));
		assertTrue(closed[0]);
	}

	@Test
	public void postAnswersNullWhenNothingListens() throws IOException {
		int port;
		// The port is bound and then released, so nothing listens on it when postData tries to
		// connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		assertNull(NetUtils.postData("http://127.0.0.1:" + port + "/", null, null));
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		// Robolectric starts with an active network; clearing that network must make isOnline
		// false.
		assertTrue(NetUtils.isOnline(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(NetUtils.isOnline(context));
	}
}
