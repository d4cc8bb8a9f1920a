/*
 * Rotates a point about a centre by an angle in radians, and converts degrees to radians.
 */
package com.lannetec.ted_api.Shape;

import android.graphics.PointF;

public class Point_rotate
{
    static public PointF rotate_point(double angle,PointF p , PointF center )
    {
        PointF out = new PointF(0,0) ;
        float dx = p.x - center.x ;
        float dy = p.y - center.y ;

        // With p=(2,1), center=(1,1) and angle=π/2, dx=1 and dy=0, so (rx,ry)=(0,1) and the result
        // is (1,2).
        double rx = dx*Math.cos(angle) - dy * Math.sin(angle) ;
        double ry = dx*Math.sin(angle) + dy*Math.cos(angle) ;

        out.x = (float)(rx+center.x) ; out.y = (float)(ry + center.y) ;
        return  out ;
    }

    static public double toRadians(double angdeg)
    {
        return angdeg / 180.0 * Math.PI ;
    }
}
