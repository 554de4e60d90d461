package p3;

/** The torch callback: the host whose torch button shows the torch state. */
public class d_2 {
    public e a;
}
