// Stands in for imgsel's com.yuyh.library.imgsel.config.ISListConfig (com.yuyh.imgsel is not on Maven Central): settings for picking images.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

/**
 * The system's own picker screens are shown, so the texts and colours that style the library's
 * grid (btnText, btnTextColor, statusBarColor, titleColor, titleBgColor, allImagesText) are kept
 * only; title heads the chooser.
 */
public class ISListConfig implements Serializable {
    public final boolean multiSelect;
    public final String btnText;
    public final int btnTextColor;
    public final int statusBarColor;
    public final String title;
    public final int titleColor;
    public final int titleBgColor;
    public final String allImagesText;
    public final boolean needCrop;
    public final int aspectX;
    public final int aspectY;
    public final int outputX;
    public final int outputY;
    public final boolean needCamera;
    public final int maxNum;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        btnText = builder.btnText;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        allImagesText = builder.allImagesText;
        needCrop = builder.needCrop;
        aspectX = builder.aspectX;
        aspectY = builder.aspectY;
        outputX = builder.outputX;
        outputY = builder.outputY;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private String btnText;
        private int btnTextColor;
        private int statusBarColor;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private String allImagesText;
        private boolean needCrop;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;
        private boolean needCamera = true;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            this.allImagesText = allImagesText;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
