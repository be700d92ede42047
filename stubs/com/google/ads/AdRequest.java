// Stand-in for the ad service's SDK, which no registry here serves: a request that asks for
// nothing.
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
