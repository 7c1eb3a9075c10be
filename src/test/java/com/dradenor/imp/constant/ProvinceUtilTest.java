package com.dradenor.imp.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The profile shows the province that the server's id names, read from the bundled list. */
public class ProvinceUtilTest {

    @Test
    public void idGivesItsProvinceAndAnythingElseGivesNothing() {
        assertEquals("广东", ProvinceUtil.INSTANCE.getProvName("102107440000"));
        assertEquals("海外", ProvinceUtil.INSTANCE.getProvName("102107910000"));
        assertEquals("", ProvinceUtil.INSTANCE.getProvName("1"));
        assertEquals("", ProvinceUtil.INSTANCE.getProvName(null));
    }
}
