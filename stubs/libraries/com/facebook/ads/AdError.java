// Stand-in for the Facebook Audience Network ad error (the ad SDK is not rebuilt).
package com.facebook.ads;

public class AdError {
}
