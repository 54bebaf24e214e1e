// Stand-in for GalleryFinal's FunctionConfig (cn.finalteam:galleryfinal), which no registry serves.
// Kept under the minified names the app calls; c_2.a_2 is FunctionConfig.Builder.
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class c_2 {

    int maxSize = 9;
    boolean enableEdit;
    boolean enableCrop;
    boolean enableCamera;
    boolean cropSquare;
    boolean cropReplaceSource;
    int cropWidth;
    int cropHeight;
    final List<PhotoInfo> selected = new ArrayList<>();

    public static class a_2 {
        private final c_2 config = new c_2();

        /** setMutiSelectMaxSize */
        public a_2 a(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        /** setEnableEdit */
        public a_2 a(boolean enable) {
            config.enableEdit = enable;
            return this;
        }

        /** setEnableCrop */
        public a_2 b(boolean enable) {
            config.enableCrop = enable;
            return this;
        }

        /** setEnableCamera */
        public a_2 d(boolean enable) {
            config.enableCamera = enable;
            return this;
        }

        /** setCropSquare */
        public a_2 e(boolean square) {
            config.cropSquare = square;
            return this;
        }

        /** setCropReplaceSource */
        public a_2 g(boolean replace) {
            config.cropReplaceSource = replace;
            return this;
        }

        /** setCropWidth */
        public a_2 b(int width) {
            config.cropWidth = width;
            return this;
        }

        /** setCropHeight */
        public a_2 c(int height) {
            config.cropHeight = height;
            return this;
        }

        /** setSelected */
        public a_2 a(List<PhotoInfo> selected) {
            config.selected.clear();
            if (selected != null) config.selected.addAll(selected);
            return this;
        }

        /** build */
        public c_2 a() {
            return config;
        }
    }
}
