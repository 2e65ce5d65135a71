/*
 * Glide bitmap transformation that scales the source to the requested size and blurs it with a
 * RenderScript Gaussian blur of radius 20. It returns a separate output bitmap, and the
 * RenderScript objects it creates live only for the duration of one transform call.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public final class BlurTransformation extends BitmapTransformation {

    /**
     * Used only to create a fresh RenderScript context on every transform call.
     */
    public final Context context;

    public BlurTransformation(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Context context = this.context;

        // 获取要模糊的Bitmap
        Bitmap bitmap = Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, false);
        // 根据缩放后的bitmap创建一个副本 用于输出
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);

        // 创建RenderScript
        RenderScript rs = RenderScript.create(context);
        // 创建高斯模糊核心方法
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //设置输入数据
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        //设置输出数据
        Allocation output = Allocation.createFromBitmap(rs, outBitmap);
        //设置模糊半径（1~25之间）
        intrinsicBlur.setRadius(20);
        //设置输入数据
        intrinsicBlur.setInput(input);
        //执行脚本
        intrinsicBlur.forEach(output);
        //将结果填充到输出的Bitmap
        output.copyTo(outBitmap);
        // Each call builds its own allocations, script and RenderScript context, so all four are
        // released here once the blurred pixels have been copied into outBitmap.
        input.destroy();
        output.destroy();
        intrinsicBlur.destroy();
        rs.destroy();

        // 返回最终的模糊后的Bitmap
        return outBitmap;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

}
