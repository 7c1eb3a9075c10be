/*
 * Geometry helpers: copy a Point, flatten a RectF into corners, and two cross-product tests over
 * four vertices given in order around a shape.
 */
package com.brivolix.framework.utlis;

import android.graphics.Point;
import android.graphics.RectF;

public class RectUtils {


	/**
	 * 浅拷贝point对象
	 */
	public static Point copyPoint(Point point) {
		return new Point(point.x, point.y);
	}

	/**
	 * Returns eight floats, x,y pairs for top-left, top-right, bottom-right, bottom-left.
	 */
	public static float[] getRectFloatPoints(RectF rect) {
		return new float[] { rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom };
	}

	// 不包括边线
	public static boolean isPointInRect(int x, int y, SelfPoint A, SelfPoint B, SelfPoint C, SelfPoint D) {
		// Each flag crosses an edge with the vector to the point; true only when all four share a
		// strict sign, so edge points fail. For test's square, (10,1) gives -1000, -9900, -9000,
		// -100: true.
		int flagh1 = (B.x - A.x) * (y - A.y) - (x - A.x) * (B.y - A.y);
		int flagh2 = (C.x - B.x) * (y - B.y) - (x - B.x) * (C.y - B.y);
		int flagh3 = (D.x - C.x) * (y - C.y) - (x - C.x) * (D.y - C.y);
		int flagh4 = (A.x - D.x) * (y - D.y) - (x - D.x) * (A.y - D.y);
		return (flagh1 > 0 && flagh2 > 0 && flagh3 > 0 && flagh4 > 0) || (flagh1 < 0 && flagh2 < 0 && flagh3 < 0 && flagh4 < 0);
	}

	/**
	 * Prints both checks on a 100-unit square.
	 */
	public static void test() {
		boolean rect = isRect(0.0, 0.0, 0.0, 100.0, 100.0, 100.0, 100.0, 0.0);
		System.out.println("\u662f\u5426\u662f\u51f8\u56db\u8fb9\u5f62\uff1a" + rect);
		SelfPoint A = new SelfPoint(0.0, 0.0);
		SelfPoint B = new SelfPoint(0.0, 100.0);
		SelfPoint C = new SelfPoint(100.0, 100.0);
		SelfPoint D = new SelfPoint(100.0, 0.0);
		System.out.println("\u70b9\u662f\u5426\u5728\u56db\u8fb9\u5f62\u5185\uff1a"
				+ isPointInRect(10, 1, A, B, C, D));
	}

	public static boolean isRect(double A0, double A1, double B0, double B1, double C0, double C1, double D0, double D1) {
		double a0 = B0 - A0;
		double a1 = B1 - A1;

		double b0 = C0 - B0;
		double b1 = C1 - B1;

		double c0 = D0 - C0;
		double c1 = D1 - C1;

		double d0 = A0 - D0;
		double d1 = A1 - D1;

		double a = a0 * b1 - a1 * b0; // cross product
		double b = b0 * c1 - b1 * c0; // cross product
		double c = c0 * d1 - c1 * d0; // cross product
		double d = d0 * a1 - d1 * a0; // cross product

		// Zero products pass, so collinear edges count; the square in test gives -10000 for each:
		// true.
		boolean flag = (a >= 0 && b >= 0 && c >= 0 && d >= 0) || (a <= 0 && b <= 0 && c <= 0 && d <= 0);
		return flag;
	}
}
