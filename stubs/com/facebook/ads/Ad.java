// Stand-in for the Facebook Audience Network SDK (not served here): an ad that never loads.
package com.facebook.ads;

public interface Ad {
}
