// Stand-in for Crashlytics, which no registry serves: a plain kit with nothing to report to.
package com.crashlytics.android;

public class Crashlytics {
}
