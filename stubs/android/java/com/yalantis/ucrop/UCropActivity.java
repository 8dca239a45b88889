// Stand-in for uCrop's crop screen (see UCrop): crops the input image, centred, to the aspect
// ratio asked, writes it as JPEG to the output Uri and finishes with RESULT_OK, or with
// RESULT_CANCELED when the image can't be read or written.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_RATIO_Y, 0f);
        try (InputStream in = getContentResolver().openInputStream(input)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int width = source.getWidth();
            int height = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                width = Math.min(width, Math.round(height * ratioX / ratioY));
                height = Math.min(height, Math.round(width * ratioY / ratioX));
            }
            Bitmap cropped = Bitmap.createBitmap(source,
                    (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
