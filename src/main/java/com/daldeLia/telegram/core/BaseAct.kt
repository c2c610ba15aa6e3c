package com.daldeLia.telegram.core

abstract class BaseAct : SuperActivity()
