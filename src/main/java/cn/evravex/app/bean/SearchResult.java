package cn.evravex.app.bean;

/**
 * 搜索返回结果
 */
public class SearchResult {
}
