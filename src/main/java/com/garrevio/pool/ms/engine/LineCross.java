/*
 * Static 2D geometry helpers on floats: the crossing point of two infinite lines, the crossing
 * point of two segments, the distance from a point to a segment, and where a segment meets a
 * circle. Results go into caller-supplied Vector2 outputs, and the return value says whether, or
 * how many, outputs were written. On a false or zero result the outputs are left as they were.
 * Each Vector2 overload only unpacks coordinates and forwards to the float version.
 */
package com.garrevio.pool.ms.engine;

import com.badlogic.gdx.math.Vector2;

public class LineCross {
    //求两条直线的交点，两直线平行时返回false
    public static boolean get_line_intersection_1(float p0_x, float p0_y, float p1_x, float p1_y, 
        float p2_x, float p2_y, float p3_x, float p3_y, Vector2 i)
    {
        float s1_x, s1_y, s2_x, s2_y;
        s1_x = p1_x - p0_x;     s1_y = p1_y - p0_y;
        s2_x = p3_x - p2_x;     s2_y = p3_y - p2_y;

        float det = s1_x * s2_y - s2_x * s1_y;
        if (det == 0)
        {
            return false; // 平行
        }

        // t is the position along p0→p1 from Cramer's rule, with no range check, so the point may
        // lie past either segment; e.g. (0,0)-(2,0) against (1,-1)-(1,1): det=4, t=2/4=0.5, giving
        // i=(1,0).
        float t = (s2_x * (p0_y - p2_y) - s2_y * (p0_x - p2_x)) / det;

        // 交点坐标
        i.x = p0_x + (t * s1_x);
        i.y = p0_y + (t * s1_y);
        return true;
    }

    public static boolean get_line_intersection_1_2(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 i) {
        return get_line_intersection_1(p1.x,p1.y,p2.x,p2.y,p3.x,p3.y,p4.x,p4.y,i);
    }
    
    
    //第二个版本判断两条线段是否相交，并且得到交点
    public static boolean get_line_intersection_2_1(float p0_x, float p0_y, float p1_x, float p1_y, 
        float p2_x, float p2_y, float p3_x, float p3_y, Vector2 i) {
        float det = (p1_x - p0_x) * (p3_y - p2_y) - (p3_x - p2_x) * (p1_y - p0_y);
        // det is zero for parallel or collinear segments and when either segment has zero length.
        if (det == 0) {
            return false;
        }
        // r1/det is the position along p2→p3 and r2/det the position along p0→p1; comparing each
        // sign with det's sign rejects negative positions for either orientation, and a zero r
        // only passes when det is positive.
        boolean c1 = det > 0;

        float vp1x = p0_x - p2_x;
        float vp1y = p0_y - p2_y;
        float r1 = (p1_x - p0_x) * vp1y - (p1_y - p0_y) * vp1x;

        if ((r1 < 0) == c1) {
            return false;
        }

        float r2 = (p3_x - p2_x) * vp1y - (p3_y - p2_y) * vp1x;
        if ((r2 < 0) == c1) {
            return false;
        }
        // A magnitude larger than det means a position beyond 1, past the far end of that segment.
        if ((Math.abs(r1) > Math.abs(det)) || (Math.abs(r2) > Math.abs(det))) {
            return false;
        }
        // Example: (0,0)-(2,0) against (1,-1)-(1,1) gives det=4, r1=2, r2=2, d=0.5, so i=(1,0).
        float d = r2 / det;
        i.x = p0_x + d * (p1_x - p0_x);
        i.y = p0_y + d * (p1_y - p0_y);
        return true;
    }

    public static boolean get_line_intersection_2_2(Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, Vector2 i) {
        return get_line_intersection_2_1(p1.x,p1.y,p2.x,p2.y,p3.x,p3.y,p4.x,p4.y,i);
    }
  
    //点到线段最短距离
    //已知P为点，AB为线段，首先判断P点的投影是否落在AB上。若是则P到线段的距离为P到直线的距离，若不是则P到线段的距离为P到较近端点的距离。
    public static float PointToSegDist(float x, float y, float x1, float y1,
            float x2, float y2){

     float cross = (x2 - x1) * (x - x1) + (y2 - y1) * (y - y1);
     //向量AB与AP的点积

     if (cross <= 0){//点的投影落在线段之外
         // A zero-length segment also lands here, since cross is then 0, so d2 is never zero when
         // it is divided below.
         return (float) Math.sqrt((x - x1) * (x - x1) + (y - y1) * (y - y1));
     }


     float d2 = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
     //线段长度的平方


     if (cross >= d2) {//点的投影落在线段之外

         return (float) Math.sqrt((x - x2) * (x - x2) + (y - y2) * (y - y2));

     }

     // Example: A(0,0), B(4,0), P(2,3) gives cross=8, d2=16, ratio 0.5, foot (2,0), distance 3.
     float ratio = cross / d2; 

     float px = x1 + ratio * (x2 - x1);
     float py = y1 + ratio * (y2 - y1);

     return (float) Math.sqrt((px - x) * (px - x) + (py - y) * (py - y));

    }
    

    public static float PointToSegDist(Vector2 p,Vector2 a,Vector2 b) {
        return PointToSegDist(p.x,p.y,a.x,a.y,b.x,b.y);
    }

    /** 
     * 计算线段与圆的交点 
     * @param p0 线段起点 
     * @param p1 线段终点 
     * @param c  圆心 
     * @param r2 圆半径的平方 
     * @return 交点个数 
     */  
    public static int LineInterCircle(Vector2 p0, Vector2 p1, Vector2 c, double r2, Vector2 i1,Vector2 i2)  
    {  
        float linelen = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y)  
                * (p1.y - p0.y));  
  
        Vector2 unitvec = new Vector2();  
        unitvec.x = (p1.x - p0.x) / linelen;  
        unitvec.y = (p1.y - p0.y) / linelen;  
        Vector2 vec_start_center=new Vector2();  
        vec_start_center.x=c.x - p0.x;
        vec_start_center.y=c.y - p0.y;
  
        // proj_len is how far along the segment the foot of the perpendicular from c lies, and
        // dis_x below is r2 minus the squared perpendicular distance, i.e. the squared half chord.
        float proj_len = vec_start_center.x * unitvec.x + vec_start_center.y * unitvec.y;  
  
        // 判别式中，被开方数小于0，方程无解，没有交点  
        double dis_x = r2 - (vec_start_center.x * vec_start_center.x + vec_start_center.y  
                * vec_start_center.y) + proj_len * proj_len;  
        // 没有交点  
        if (dis_x < 0.0)  
            return 0;  
        float xplus = (float) Math.sqrt(dis_x);  
        float x_1 = proj_len - xplus;  
  
        int n = 0;  
        // The 1e-6 tolerance keeps hits that land exactly on an endpoint; x_1 is the nearer hit,
        // so i1 gets the first valid hit and i2 is written only when both are valid.
        if (x_1 - 0.0 > -1e-6f && x_1 - linelen < 1e-6f)  
        {  
            i1.x=p0.x + unitvec.x * x_1;  
            i1.y=p0.y + unitvec.y * x_1;  
            n++;  
        }  
  
        // Example: p0(0,0), p1(10,0), c(5,0), r2=4 gives proj_len 5, xplus 2, hits at 3 and 7, so
        // i1=(3,0), i2=(7,0) and the result is 2. A tangent (dis_x 0) makes x_1 equal x_2, so one
        // point is counted twice.
        float x_2 = proj_len + xplus;  
        if (x_2 - 0.0 > -1e-6f && x_2 - linelen < 1e-6f)  
        {  
            if(n==0)  
            {  
                i1.x=p0.x + unitvec.x * x_2;  
                i1.y=p0.y + unitvec.y * x_2;  
            }  
            else   
            {  
                i2.x=p0.x + unitvec.x * x_2;  
                i2.y=p0.y + unitvec.y * x_2;  
            }  
            n++;  
        }  
  
        return n;  
    } 
}
