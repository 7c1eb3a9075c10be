package nlogservice;

import nlog.api.NlogMarker;

/**
 * The registered NlogMarker; the marker declares no methods.
 */
public class NlogMarkerImpl implements NlogMarker {
}
