/*
 * Records a sticker's type codes, ids and placement. The type codes and ids are fixed at
 * construction, while position, scale, angle, flip state, text label, font name and color are
 * mutable. equals and hashCode cover the nine constructor values only, so label, fontName and
 * color never affect equality.
 */
package app.model;

import android.support.v4.media.a_2;
import androidx.appcompat.widget.i_2;
import com.jallavo.android.luvda.common.App;

public final class StickerUndo {
    public float angle;
    public float centerX;
    public float centerY;
    public int color;
    public String fontName;
    public boolean isFlip;
    public String label;
    public float scale;
    public final String stickerId;
    public final String tempId;
    public final int type;
    public final int stickerType;

    /**
     * label starts empty, fontName is copied from the static App.fontName at construction time,
     * and color starts at -16777216. A later reassignment of App.fontName does not reach objects
     * that already exist.
     */
    public StickerUndo(int type, int stickerType, String id, String tempId, float centerX, float centerY, float scale, float angle, boolean isFlip) {
        this.type = type;
        this.stickerType = stickerType;
        this.stickerId = id;
        this.tempId = tempId;
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.angle = angle;
        this.isFlip = isFlip;
        this.label = "";
        App application = App.instance;
        this.fontName = App.fontName;
        this.color = -16777216;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StickerUndo)) {
            return false;
        }
        StickerUndo stickerUndo = (StickerUndo) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the Float.hashCode values used in hashCode.
        if (this.type != stickerUndo.type || this.stickerType != stickerUndo.stickerType || !ig.h_2.a(this.stickerId, stickerUndo.stickerId) || !ig.h_2.a(this.tempId, stickerUndo.tempId) || Float.compare(this.centerX, stickerUndo.centerX) != 0 || Float.compare(this.centerY, stickerUndo.centerY) != 0 || Float.compare(this.scale, stickerUndo.scale) != 0 || Float.compare(this.angle, stickerUndo.angle) != 0 || this.isFlip != stickerUndo.isFlip) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Integer.hashCode(type) times 31 plus stickerType, then folds in the two ids
        // and the four floats with a multiplier of 31 at each step; isFlip adds 1 or 0 last.
        int hash = (Float.hashCode(this.angle) + (Float.hashCode(this.scale) + (Float.hashCode(this.centerY) + (Float.hashCode(this.centerX) + i_2.d(this.tempId, i_2.d(this.stickerId, (Integer.hashCode(this.stickerType) + Integer.hashCode(this.type) * 31) * 31, 31), 31)) * 31) * 31) * 31) * 31;
        return hash + (this.isFlip ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = a_2.g("StickerUndo(type=");
        builder.append(this.type);
        builder.append(", stype=");
        builder.append(this.stickerType);
        builder.append(", id=");
        builder.append(this.stickerId);
        builder.append(", tempId=");
        builder.append(this.tempId);
        builder.append(", centerX=");
        builder.append(this.centerX);
        builder.append(", centerY=");
        builder.append(this.centerY);
        builder.append(", scale=");
        builder.append(this.scale);
        builder.append(", angle=");
        builder.append(this.angle);
        builder.append(", isFlip=");
        builder.append(this.isFlip);
        builder.append(')');
        return builder.toString();
    }
}
