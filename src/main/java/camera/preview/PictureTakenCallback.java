package camera.preview;

/** Told when the shutter fires and when the picture is written to picturePath. */
public interface PictureTakenCallback {
    void onShutter();

    void onPictureTaken(String picturePath);
}
