/*
 * Describes the newest firmware package reported for a device: numbered instruction lines, the
 * firmware and update version strings, a title, the id used to fetch the package, and a flag.
 * DeviceListPresenter passes it to its view. getCompleteVersionInByte joins the two version
 * strings into one byte array, and isNeedUpgrade reads the flag.
 */
package com.eltanex.mine.mvp.model.entity;

import com.google.gson.annotations.SerializedName;
import com.eltanex.service.tools.ByteConverter;

import java.util.List;

public class LatestPackageInfo {
    public class InstructionsItem {

        @SerializedName("number")
        private int number;

        @SerializedName("content")
        private String content;

        public void setNumber(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        /**
         * Renders an item as number, dot, space, then content, so number 3 with content "text"
         * gives "3. text" and a list of items prints as numbered lines.
         */
        @Override
        public String toString() {
            return number + ". " + content;
        }
    }

    @SerializedName("instructions")
    private List<InstructionsItem> instructions;

    @SerializedName("updateVersion")
    private String updateVersion;

    @SerializedName("firmwareVersion")
    private String firmwareVersion;

    @SerializedName("title")
    private String title;

    @SerializedName("updateId")
    private String updateId;

    @SerializedName("updateFlage")
    private int updateFlage;

    public void setInstructions(List<InstructionsItem> instructions) {
        this.instructions = instructions;
    }

    public List<InstructionsItem> getInstructions() {
        return instructions;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * String.replace strips every "0x", not only a leading one, so "0x0102" becomes "0102".
     */
    public String getFirmwareVersion() {
        return firmwareVersion.replace("0x","");
    }

    /**
     * Concatenates the stripped firmware version and updateVersion before conversion; for example,
     * "0x0102" and "03" give the text "010203", which is handed to ByteConverter.hexToBytes.
     */
    public byte[] getCompleteVersionInByte(){
        return ByteConverter.hexToBytes(getFirmwareVersion()+getUpdateVersion());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public int getUpdateFlage() {
        return updateFlage;
    }

    public void setUpdateFlage(int updateFlage) {
        this.updateFlage = updateFlage;
    }

    /**
     * Only the value 1 means an upgrade is needed; 0 or any other value reads as no upgrade.
     */
    public boolean isNeedUpgrade(){
        return updateFlage == 1;
    }

    @Override
    public String toString() {
        return "LatestPackageInfo{" +
                "instructions=" + instructions +
                ", updateVersion='" + updateVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", title='" + title + '\'' +
                ", updateId='" + updateId + '\'' +
                ", updateFlage=" + updateFlage +
                '}';
    }
}
