package com.cn.jalrivel.gphq.article.pojo;

/**
 * One article as the server lists it; also passed between screens as Gson JSON under "article".
 */
public class ArticleDetailDto {
    private Long id;
    private String title;
    // publish and modify times in milliseconds
    private Long publishTime;
    private Long modifyTime;
    private int seeNum;
    private int praiseNum;
    // picture id for file/getPic
    private String attachedPic;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Long getModifyTime() {
        return modifyTime;
    }

    public int getSeeNum() {
        return seeNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getAttachedPic() {
        return attachedPic;
    }
}
