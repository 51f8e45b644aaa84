/*
 * Exposes a React Native method that takes a stream URL string, builds an IcyStreamMeta for it,
 * reads its title and artist, and resolves the JavaScript promise with a map holding both strings.
 * Each of the three caught exception types rejects the promise instead, always with the same error
 * code.
 */
package com.taltedor.android;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class IcyStreamFetch  extends ReactContextBaseJavaModule {
    private static final String E_LAYOUT_ERROR = "E_LAYOUT_ERROR";
    private static ReactApplicationContext reactContext;
    private boolean isError;

    IcyStreamFetch(ReactApplicationContext context) {
        super(context);
        // The field is static, so each newly constructed module replaces the context shared by all
        // instances.
        reactContext = context;
    }

    @ReactMethod
    public void getMetaData(final String url, final Promise promise) {
        try {

            URL uri = new URL(url);
            IcyStreamMeta metaData = new IcyStreamMeta(uri);
            WritableMap resolve = Arguments.createMap();
            resolve.putString("title", metaData.getTitle());
            resolve.putString("artist", metaData.getArtist());
            // The promise resolves only after both getters return, so JavaScript receives title
            // and artist together.
            promise.resolve(resolve);

        } catch (IllegalViewOperationException e) {
            promise.reject(E_LAYOUT_ERROR, e);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            promise.reject(E_LAYOUT_ERROR, e);
        } catch (IOException e) {
            e.printStackTrace();
            promise.reject(E_LAYOUT_ERROR, e);
        }

    }

    @Override
    public String getName() {
        // JavaScript looks up the module by this name.
        return "IcyStreamFetch";
    }


}
