// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam:galleryfinal), which no registry serves,
// and its FunctionConfig.Builder.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {

    int maxSize = 9;
    /**
     * Neither the picker nor openCrop in this stub reads enableEdit or enableCrop, so a picked
     * photo comes back as it is, whereas the library's picker can send it on to its edit screen.
     */
    boolean enableEdit;
    boolean enableCrop;
    boolean enableCamera;
    boolean cropSquare;
    boolean cropReplaceSource;
    int cropWidth;
    int cropHeight;
    final List<PhotoInfo> selected = new ArrayList<>();

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            config.cropSquare = square;
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            config.cropReplaceSource = replace;
            return this;
        }

        public Builder setCropWidth(int width) {
            config.cropWidth = width;
            return this;
        }

        public Builder setCropHeight(int height) {
            config.cropHeight = height;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            config.selected.clear();
            if (selected != null) config.selected.addAll(selected);
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
