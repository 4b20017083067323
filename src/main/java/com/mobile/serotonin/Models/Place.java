package com.mobile.serotonin.Models;

/**
 * Element type of CacheDatas.mPlace. No screen fills or reads that list, so it has no members.
 */
public class Place {
}
