package com.welroto.tv;

// PLACEHOLDER: to be written.
public class TvServerService {
}
