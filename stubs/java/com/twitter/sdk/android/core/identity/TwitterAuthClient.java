/*
 * Stand-in for the Twitter SDK's sign-in client; nothing in the app signs in with it.
 */
package com.twitter.sdk.android.core.identity;

public class TwitterAuthClient {
}
