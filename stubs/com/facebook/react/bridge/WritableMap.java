// Stand-in for React Native.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * This is a HashMap class here, while React Native's WritableMap is an interface.
 */
public class WritableMap extends HashMap<String, String> {
  public void putString(String key, String value) {
    put(key, value);
  }
}
