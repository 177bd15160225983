package com.zennotia.fingerprintbloodpressureprank.json;

/**
 * Image loader named by the scanner screens as the type of a static field; nothing calls it.
 */
public class ImageLoader {
}
