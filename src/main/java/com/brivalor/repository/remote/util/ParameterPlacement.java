package com.brivalor.repository.remote.util;

/**
 * Enum of parameter types allowed
 * */
public enum ParameterPlacement {
    /**
     * No parameters needed
     * */
    NONE,
    /**
     * Parameter added to the query
     * */
    QUERY_PARAMETER,
    /**
     * Parameter added to the [POST] request body
     * */
    POST_REQUEST_BODY
}
