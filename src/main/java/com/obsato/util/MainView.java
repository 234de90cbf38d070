/*
 * Provides a finger-drawing surface. Touch events build a Path, and when the finger lifts the
 * stroke is painted into an off-screen bitmap and the path is cleared. onDraw paints the white
 * background, then that bitmap, then any stroke still in progress, so a live stroke shows before
 * it is committed. The bitmap is sized from FingerPaintActivity.screenW and screenH, which must
 * hold usable values before the two-argument constructor runs. The picture is read back through
 * saveToFile as PNG or getImageByte as JPEG, and clear erases both the path and the bitmap.
 */
package com.obsato.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obsato.view.sectcheck.FingerPaintActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MainView extends View
{
	//定义Path对象（路径）、Paint对象
	private Path path;
	/**
	 * Shared by the live stroke in onDraw and the commit on finger-up, so both look the same.
	 */
	private Paint paint;
	private int clr_bg;//背景色
	private int clr_fg;//前景色
	//定义该图形是否处于拖动状态的旗标
	private boolean isMoving;
	//定义两个变量来记录当前拖动时的点的坐标
	private float cur_x, cur_y;
	//定义记录图片的Bitmap
	private Bitmap cachebBitmap;
	//定义与该Bitmap对应的Canvas
	private Canvas cacheCanvas;

	//创建Paint对象
	public MainView(Context context, AttributeSet set)
	{
		super(context, set);
		clr_bg = Color.WHITE;
		clr_fg = Color.BLACK;
		paint = new Paint();
		//设置抗锯齿
		paint.setAntiAlias(true);
		//设置画笔的笔触宽度
		paint.setStrokeWidth(3);
		// STROKE draws only the outline of the path rather than filling it.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(clr_fg);
		//创建一个Path对象
		path = new Path();
		
		//按FingerPaintActivity记录的宽高创建Bitmap
		cachebBitmap = Bitmap.createBitmap(FingerPaintActivity.screenW, FingerPaintActivity.screenH, Bitmap.Config.ARGB_8888);
		//以该Bitmap创建Canvas
		cacheCanvas = new Canvas(cachebBitmap);
		//设置背景白色
		cacheCanvas.drawColor(clr_bg);
	}
	
	public MainView(Context context) {
		super(context);
	}

	//重写onDraw方法
	@Override
	protected void onDraw(Canvas canvas)
	{
		//设置背景白色
		canvas.drawColor(clr_bg);
		//将cacheCanvas上的图画出来
		canvas.drawBitmap(cachebBitmap, 0, 0, null);//将Bitmap画在canvas上
		//沿Path绘制直线
		canvas.drawPath(path, paint);
	}
	
	//清空Path和cacheCanvas中的内容
	public void clear()//清空画布
	{
		// Resets the unfinished stroke and paints white over the bitmap, which erases every
		// committed stroke.
		path.reset();
		//设置背景白色
		cacheCanvas.drawColor(clr_bg);
		invalidate();//刷新组件画板
	}
	
	/**
	 * 将图片保存到硬盘
	 * @param filename 文件名称（包含路径和后缀）
	 * @throws FileNotFoundException 
	 */
	public void saveToFile(String filename) throws FileNotFoundException
	{
		File f = new File(filename);
		// Refuses to overwrite and throws an unchecked exception rather than the declared one.
		if (f.exists()){
			throw new RuntimeException("文件："+filename+" 已存在！");
		}
		// Throws FileNotFoundException if the parent folder does not exist or cannot be written.
		FileOutputStream fos = new FileOutputStream(new File(filename));
		// PNG is lossless, so the quality value 50 has no effect here.
		cachebBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);//压缩图片
		try {
			// A failed close is only printed and not reported to the caller.
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将图片转换成 字节数组
	 * @return
	 * @throws FileNotFoundException
	 */
	public byte[] getImageByte() throws FileNotFoundException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();  
		// JPEG at quality 50 keeps no alpha, and the white background already painted into the
		// bitmap stands in for it.
		cachebBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);//压缩图片
		return baos.toByteArray();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		float x = event.getX();
		float y = event.getY();
		// Other actions fall through and only trigger a redraw.
		switch (event.getAction())
		{//判断手的动作
			//手指压下屏幕
			case MotionEvent.ACTION_DOWN:
				//把图形的标识为拖动状态
				cur_x = x;
				cur_y = y;
				//把绘图“路径”移动到手指按下的点
				path.moveTo(cur_x, cur_y);//路径起点
				// Lets MOVE events extend the path only after a DOWN has set its start point.
				isMoving = true;
				break;
	
			case MotionEvent.ACTION_MOVE:
				if (isMoving)
				{
				// Uses the previous touch point as control point and the new one as end point, so
				// each move extends the stroke up to the finger.
				path.quadTo(cur_x, cur_y, x, y);
				//把移动的当前点作为手指的当前点
				cur_x = x;
				cur_y = y;
				}
				break;
				
			// Commits the stroke into the bitmap, then resets the path so onDraw stops drawing it
			// separately.
			case MotionEvent.ACTION_UP:
				//把上一次的绘图“路径”画到cacheCanvas中
				cacheCanvas.drawPath(path, paint);
				//清空该Path所包含的路线图形
				path.reset();
				isMoving = false;
				break;
		}
		//程序根据path中的路径进行绘制
		invalidate();
		// Returning true consumes the event so later MOVE and UP events keep coming to this view.
		return true;
	}
}
