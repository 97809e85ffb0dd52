package pixel.photo.pro.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;

/**
 * Finds faces in a bitmap and returns a copy with a red square drawn around each one.
 */
public class FaceImageView {
    private OnDataChange onDataChange;
    private Context context;
    private int imageWidth, imageHeight;
    /**
     * Caps how many faces are reported; any more are not returned.
     */
    private int numberOfFace = 5;//max number of faces to be detected in each picture
    private FaceDetector.Face[] myFace;
    float myEyesDistance;
    int numberOfFaceDetected;
    private FaceDetector myFaceDetect;

    public FaceImageView(Context context, OnDataChange onDataChange) {
        this.context = context;
        this.onDataChange = onDataChange;
    }

    public interface OnDataChange {
        void bitmapChanged(Bitmap bitmap);
    }

    public void loadBitmap(Bitmap bitmapIn) {
        //face detection: first convert the image into RGB_565
        Bitmap bitmap = bitmapIn.copy(Bitmap.Config.RGB_565, true);

        // The face detector needs an even width, so an odd last column is left out of the search.
        imageWidth = bitmap.getWidth() & ~1;
        imageHeight = bitmap.getHeight();
        //create an array of Face objects to store the faces
        //which the FaceDetector method can find.
        myFace = new FaceDetector.Face[numberOfFace];
        //Start FaceDetector analysis
        myFaceDetect = new FaceDetector(imageWidth, imageHeight, numberOfFace);
        // Only the first numberOfFaceDetected slots are filled; the rest stay null.
        numberOfFaceDetected = myFaceDetect.findFaces(Bitmap.createBitmap(bitmap, 0, 0, imageWidth, imageHeight), myFace);

        //draw a Canvas rectangle over each face.
        //first make a copy of the original bitmap, and convert to ARGB_8888, required by Canvas
        Bitmap workingBitmap = Bitmap.createBitmap(bitmap);
        // Drawing needs a mutable ARGB_8888 bitmap, so the caller gets this new copy and the input
        // is left untouched.
        Bitmap mutableBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);

        //now make a canvas where we can draw rectangles over the image
        Canvas canvas = new Canvas(mutableBitmap);
        //create a drawing object, color red
        Paint myPaint = new Paint();
        myPaint.setColor(Color.RED);
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(3);

        for (int i = 0; i < numberOfFaceDetected; i++) {
            //From the face array, read the position of each face
            FaceDetector.Face face = myFace[i];
            //create a PointF object to hold the midpoint if the face
            PointF myMidPoint = new PointF();
            face.getMidPoint(myMidPoint);
            //find the distance between the eyes of each face.
            myEyesDistance = face.eyesDistance();
            //draw a rectangle for each face. left, top, right, bottom
            canvas.drawRect((int) (myMidPoint.x - myEyesDistance * 2),
                    (int) (myMidPoint.y - myEyesDistance * 2),
                    (int) (myMidPoint.x + myEyesDistance * 2),
                    (int) (myMidPoint.y + myEyesDistance * 2),
                    myPaint);
        }

        // Called even when no faces are found, with an unmarked copy.
        onDataChange.bitmapChanged(mutableBitmap);
    }
}
