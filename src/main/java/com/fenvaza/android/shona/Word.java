package com.fenvaza.android.shona;

/**
 * {@link Word} represents a vocabulary word that the user wants to learn
 * It contains default translation and shona translation for that word
 */
public class Word {

    /**
     * Default translation String
     */
    private String mDefaultTranslation;

    /**
     * Shona translation String
     */
    private String mShonaTranslation;

    /**
     * image resource id
     */
    private int mImageResourceId = NO_IMAGE_PROVIDED;

    /**
     * Audio resource id
     */
    private int mAudioResourceId;

    /**
     * constant that marks a word without an image
     */
    private static final int NO_IMAGE_PROVIDED = -1;

    /**
     * create a Word constructor that takes in default and shona translations and an audio resource
     */
    public Word(String defaultTranslation, String shonaTranslaton, int soundResourceId) {
        // This form leaves mImageResourceId at NO_IMAGE_PROVIDED, so hasImage returns false and
        // the adapter hides the image view.
        mDefaultTranslation = defaultTranslation;
        mShonaTranslation = shonaTranslaton;
        mAudioResourceId = soundResourceId;
    }

    /**
     * create a 2nd overload for constructor that also takes in an image resource
     */
    public Word(String defaultTranslation, String shonaTranslation, int imageResourceId, int audioResourceId) {
        mDefaultTranslation = defaultTranslation;
        mShonaTranslation = shonaTranslation;
        // Overwrites the -1 default from the field initializer, which runs before this constructor
        // body.
        mImageResourceId = imageResourceId;
        mAudioResourceId = audioResourceId;

    }



    /**
     * Get default translation of word method
     * @return the default translation String
     */
    public String getDefaultTranslation() {
        return mDefaultTranslation;
    }

    /**
     * Get the imageResourceId int
     */
    public int getImageResourceId() {
        return mImageResourceId;
    }

    /**
     * Get the Shona Translation word method
     * @return the Shona Translation String
     */
    public String getShonaTranslation() {
        return mShonaTranslation;
    }

    /**
     * getter for accessing the audio resource id
     */

    public int getmAudioResourceId() {
        return mAudioResourceId;
    }

    /**
     * hasImage()
     *
     * checks if an image resource was given when the word was created
     */

    public boolean hasImage() {
        // NO_IMAGE_PROVIDED is a compile-time constant, so the field initializer above may use it
        // before its declaration. Any id other than -1 counts as an image.
        return mImageResourceId != NO_IMAGE_PROVIDED;
    }
}
