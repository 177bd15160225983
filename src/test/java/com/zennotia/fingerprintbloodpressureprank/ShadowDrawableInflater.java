/*
 * Replaces DrawableInflater.inflateFromClass in tests. The class named by a drawable tag is loaded
 * through the class loader of Drawable itself and built with its public no-argument constructor.
 */
package com.zennotia.fingerprintbloodpressureprank;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableInflater;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix for Robolectric, not app code. AppCompat's TintResources is built with the public
 * Resources constructor, which takes the JVM's system class loader; under Robolectric that loader
 * holds no sandboxed framework class, so a drawable named by its class (the progress spinner of
 * ProgressDialog) fails to load. It is loaded here with the framework's own loader, as on a device.
 */
@Implements(value = DrawableInflater.class, isInAndroidSdk = false)
public class ShadowDrawableInflater {

	@Implementation
	protected Drawable inflateFromClass(String className) throws ReflectiveOperationException {
		// An unknown class or one with no public no-argument constructor throws
		// ReflectiveOperationException; a class that is not a Drawable throws ClassCastException
		// from asSubclass.
		return Drawable.class.getClassLoader().loadClass(className).asSubclass(Drawable.class)
				.getConstructor().newInstance();
	}
}
