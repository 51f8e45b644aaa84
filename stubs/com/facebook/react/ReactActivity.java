// Stand-in for React Native: runs no JavaScript.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import java.util.HashMap;
import java.util.Map;

public abstract class ReactActivity extends Activity {
  private final Map<String, NativeModule> nativeModules = new HashMap<>();

  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ReactApplicationContext context = new ReactApplicationContext(getApplicationContext());
    // This stub builds every package's modules synchronously in onCreate and keeps them in a map
    // by name, unlike React Native, which creates modules through its bridge.
    for (ReactPackage reactPackage : ((ReactApplication) getApplication()).getReactNativeHost().getPackages()) {
      for (NativeModule module : reactPackage.createNativeModules(context)) {
        nativeModules.put(module.getName(), module);
      }
    }
    // The title is set to the main component name, which the React Native ReactActivity does not
    // do.
    setTitle(getMainComponentName());
  }

  /**
   * This lookup exists only in this stub and is not part of React Native's ReactActivity.
   */
  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }
}
