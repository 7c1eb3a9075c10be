/*
 * Integer vertex used by the quadrilateral tests.
 */
package com.brivolix.framework.utlis;

public class SelfPoint {
	public int x;
	public int y;

	public SelfPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}


	/**
	 * Casts truncate toward zero.
	 */
	public SelfPoint(double A0, double A1) {
		x=(int)A0;
		y=(int)A1;
	}
}
