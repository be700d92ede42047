package be.veldetec.mindbreakerfree.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Utility class for any kind of network connection
 * 
 * 
 */
public class NetUtils {

	/**
	 * Method to post data to an url
	 * 
	 * @param url
	 *            the url to post to
	 * @param dataToPost
	 *            the data to post
	 */
	public static String postData(String url, Map<String, String> dataToPost, CookieStore cookies) {

		// A fresh client per call, so nothing is shared between calls except the cookie store
		// passed in.
		HttpClient httpclient = new DefaultHttpClient();

		HttpPost httppost = new HttpPost(url);
		String rval = null;

		try {
			// Asks the server for UTF-8, the charset readStringStreamFully always decodes with.
			httppost.setHeader("Accept-Charset", "UTF-8");

			// Add your data
			if (dataToPost != null) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
				for (Map.Entry<String, String> next : dataToPost.entrySet()) {
					nameValuePairs.add(new BasicNameValuePair(next.getKey(), next.getValue()));
				}

				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}

			// Execute HTTP Post Request
			HttpResponse response;

			if (cookies != null) {
				HttpContext httpContext = new BasicHttpContext();
				// HttpClient reads cookies for the request from this context key and stores any
				// received cookies back into the same store, so the caller's store carries the
				// session across calls.
				httpContext.setAttribute("http.cookie-store", cookies);
				response = httpclient.execute(httppost, httpContext);
			} else {
				response = httpclient.execute(httppost);
			}

			// readStringStreamFully closes the response stream, whether or not reading succeeds.
			rval = readStringStreamFully(response.getEntity().getContent());

		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		// Null when the request failed or the body could not be read.
		return rval;
	}

	/**
	 * Reads a string from a stream
	 * 
	 * @param instream
	 *            the stream
	 * @return the string, or null if reading failed
	 */
	public static String readStringStreamFully(InputStream instream) throws IOException {
		String rval = null;

		try {
			// Always decoded as UTF-8, whatever charset the response declares.
			rval = IOUtils.toString(instream, "UTF-8");

			Log.d("URL_CONTENT", "Retreived " + rval.length() + " chars");
		} catch (Exception e) {
			// Any read failure is reported as null rather than thrown.
			rval = null;
		} finally {
			try {
				// Closed in every case; a failing close is ignored so it cannot replace the
				// result.
				instream.close();
			} catch (Exception e2) {

			}
		}

		return rval;
	}

	/**
	 * Method to get an inputstream from an url
	 * 
	 * @param url
	 *            the url to read from
	 * @param parameterMap
	 *            the parameters to send
	 * @return the input stream with resultant data
	 */
	public static InputStream getDataStream(String url, Map<String, String> parameterMap, CookieStore cookies) {
		Log.d("URL_CONTENT", "Getting content for " + url);
		HttpClient httpclient = new DefaultHttpClient();

		// Prepare a request object
		HttpGet httpget = new HttpGet(url);

		httpget.setHeader("Accept-Charset", "UTF-8");

		// Execute the request
		HttpResponse response;
		try {
			if (parameterMap != null) {
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();

				for (Map.Entry<String, String> next : parameterMap.entrySet()) {
					parameters.add(new BasicNameValuePair(next.getKey(), next.getValue()));
				}

				// Sent as the URL's query string, after any query that url already holds.
				httpget.setURI(URI.create(url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(parameters, "UTF-8")));
			}

			if (cookies != null) {
				HttpContext httpContext = new BasicHttpContext();
				httpContext.setAttribute("http.cookie-store", cookies);
				response = httpclient.execute(httpget, httpContext);
			} else {
				response = httpclient.execute(httpget);
			}

			// The caller owns this open stream and must close it; null is returned on failure.
			return response.getEntity().getContent();
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}

		return null;
	}

	/**
	 * Method to check if we have a network connection
	 * 
	 * @param context
	 *            the application context
	 * @return boolean indicating if we're online
	 */
	public static boolean isOnline(Context context) {
		boolean rval = false;

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			// Null active network means no default connection; a network still connecting counts
			// as online.
			rval = cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
		}

		return rval;
	}
}
