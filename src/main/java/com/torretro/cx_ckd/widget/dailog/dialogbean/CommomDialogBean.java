/*
 * Holds the title text, the body text or lines, two button labels and an int for the title image,
 * and flattens them into a Parcel so they can travel in an Intent. The Parcel constructor must
 * read the fields in exactly the order writeToParcel writes them. A new field has to go in the
 * same place in both, or every later field is read from the wrong slot.
 */
package com.torretro.cx_ckd.widget.dailog.dialogbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Texts and icon of a common dialog; passed to CommonDialogActivity as an intent extra.
 */
public class CommomDialogBean implements Parcelable {
    private String texttitle;
    private String content;
    private String[] contentArray;
    private String positiveButtonText;
    private String negativeButtonText;
    private int imgtitle;

    public CommomDialogBean() {
    }

    protected CommomDialogBean(Parcel in) {
        texttitle = in.readString();
        content = in.readString();
        // createStringArray reads the format that writeStringArray writes, so a null array comes
        // back as null rather than as an empty array.
        contentArray = in.createStringArray();
        positiveButtonText = in.readString();
        negativeButtonText = in.readString();
        imgtitle = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(texttitle);
        dest.writeString(content);
        dest.writeStringArray(contentArray);
        dest.writeString(positiveButtonText);
        dest.writeString(negativeButtonText);
        dest.writeInt(imgtitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR, which rebuilds the bean, and arrays
     * of it, on the receiving side.
     */
    public static final Creator<CommomDialogBean> CREATOR = new Creator<CommomDialogBean>() {
        @Override
        public CommomDialogBean createFromParcel(Parcel in) {
            return new CommomDialogBean(in);
        }

        @Override
        public CommomDialogBean[] newArray(int size) {
            return new CommomDialogBean[size];
        }
    };

    public String getTexttitle() {
        return texttitle;
    }

    public void setTexttitle(String texttitle) {
        this.texttitle = texttitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getContentArray() {
        return contentArray;
    }

    public void setContentArray(String[] contentArray) {
        this.contentArray = contentArray;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public int getImgtitle() {
        return imgtitle;
    }

    public void setImgtitle(int imgtitle) {
        this.imgtitle = imgtitle;
    }
}
