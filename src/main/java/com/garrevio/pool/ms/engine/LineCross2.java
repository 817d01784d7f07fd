package com.garrevio.pool.ms.engine;

import com.badlogic.gdx.math.Vector2;

public class LineCross2 {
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
        // p0 must differ from p1. A zero length would make unitvec NaN.
        float linelen = (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y)  
                * (p1.y - p0.y));  
  
        Vector2 unitvec = new Vector2();  
        unitvec.x = (p1.x - p0.x) / linelen;  
        unitvec.y = (p1.y - p0.y) / linelen;  
        Vector2 vec_start_center=new Vector2();  
        vec_start_center.x=c.x - p0.x;
        vec_start_center.y=c.y - p0.y;
  
        float proj_len = vec_start_center.x * unitvec.x + vec_start_center.y * unitvec.y;  
  
        // 判别式中，被开方数小于0，方程无解，没有交点  
        double dis_x = r2 - (vec_start_center.x * vec_start_center.x + vec_start_center.y  
                * vec_start_center.y) + proj_len * proj_len;  
        // 没有交点  
        if (dis_x < 0.0)  
            return 0;  
        float xplus = (float) Math.sqrt(dis_x);  
        // x_1 and x_2 are distances from p0 along the segment. A hit counts only within
        // 0..linelen, with 1e-6 tolerance at both ends.
        float x_1 = proj_len - xplus;  
  
        int n = 0;  
        if (x_1 - 0.0 > -1e-6f && x_1 - linelen < 1e-6f)  
        {  
            i1.x=p0.x + unitvec.x * x_1;  
            i1.y=p0.y + unitvec.y * x_1;  
            n++;  
        }  
  
        float x_2 = proj_len + xplus;  
        if (x_2 - 0.0 > -1e-6f && x_2 - linelen < 1e-6f)  
        {  
            // The first hit always goes to i1. i2 is written only when there are two hits, so with
            // a return of 1, i2 keeps its old value. For p0(0,0) p1(10,0) c(5,0) r2 4, the hits
            // are (3,0) and (7,0) and the method returns 2.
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
