/*
 * Pins Shape_bound's hit tests and Point_rotate's rotation to small worked cases.
 */
package com.lannetec.ted_api.Shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeTest {

    @Test
    public void rectangleCornersInsideAndOutside() {
        RectF rect = new RectF(0, 0, 100, 100);
        // Expected codes: 1 near (left, top), 2 near (right, bottom), 3 near (left, bottom), 4
        // near (right, top), 0 elsewhere inside, -1 outside.
        assertEquals(1, Shape_bound.is_in_rect(rect, 5, 5));
        assertEquals(2, Shape_bound.is_in_rect(rect, 95, 95));
        assertEquals(3, Shape_bound.is_in_rect(rect, 5, 95));
        assertEquals(4, Shape_bound.is_in_rect(rect, 95, 5));
        assertEquals(0, Shape_bound.is_in_rect(rect, 50, 50));
        assertEquals(-1, Shape_bound.is_in_rect(rect, 150, 50));
    }

    @Test
    public void circleAndOval() {
        // (3,4) lies exactly 5 from the centre, so the edge counts as inside, while (4,4) is about
        // 5.66 away. The oval likewise takes (2,0) on its x semi-axis of 2 but not y 1.5, beyond
        // its semi-axis of 1.
        assertTrue(Shape_bound.point_in_circle(3, 4, 0, 0, 5));
        assertFalse(Shape_bound.point_in_circle(4, 4, 0, 0, 5));
        assertTrue(Shape_bound.point_in_oval(2, 0, 0, 0, 2, 1));
        assertFalse(Shape_bound.point_in_oval(0, 1.5f, 0, 0, 2, 1));
    }

    @Test
    public void rotateAboutACenter() {
        // Rotating (2,1) by 90 degrees about (1,1) turns the offset (1,0) into (0,1), which gives
        // (1,2).
        PointF turned = Point_rotate.rotate_point(Point_rotate.toRadians(90), new PointF(2, 1), new PointF(1, 1));
        assertEquals(1, turned.x, 1e-5);
        assertEquals(2, turned.y, 1e-5);
        assertEquals(Math.PI, Point_rotate.toRadians(180), 1e-12);
    }
}
