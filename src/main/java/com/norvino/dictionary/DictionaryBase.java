package com.norvino.dictionary;

public abstract class DictionaryBase {
}
