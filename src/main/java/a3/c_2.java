package a3;

/** An open camera: e is the android.hardware.Camera. */
public class c_2 {
    public Object e;
}
