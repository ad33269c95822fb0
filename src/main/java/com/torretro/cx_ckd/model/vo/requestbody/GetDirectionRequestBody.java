/*
 * Bundles an origin point, a destination point and an int type. All three are public and set by
 * the constructor, but they are not final and can be reassigned.
 */
package com.torretro.cx_ckd.model.vo.requestbody;

import com.torretro.cx_ckd.model.vo.item.LatLonPoint;

public class GetDirectionRequestBody {
    public LatLonPoint origin;
    public LatLonPoint destination;
    public int type;

    public GetDirectionRequestBody(LatLonPoint origin, LatLonPoint destination, int type) {
        this.origin = origin;
        this.destination = destination;
        this.type = type;
    }
}
