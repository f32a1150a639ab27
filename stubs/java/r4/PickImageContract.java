// Stand-in name for the cropper's CropImageContract (second name of r4.m_2).
package r4;

public class PickImageContract extends m_2 {
}
