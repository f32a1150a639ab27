// Stand-in name for the cropper's CropImageContract (third name of r4.m_2).
package cropper;

public class ResultContract extends r4.m_2 {
}
