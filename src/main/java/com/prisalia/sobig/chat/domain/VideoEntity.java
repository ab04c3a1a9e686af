/*
 * Plain mutable record of a video's id, title, duration, size and file path.
 */
package com.prisalia.sobig.chat.domain;

public class VideoEntity{
    public int ID;													//唯一编号
    public String title;												//标题
    public int duration;											//时长
    public int size;												//文件大小
    public String filePath;
}
