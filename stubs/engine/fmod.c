/* Plain stand-in for the FMOD core audio library (libfmod.so), which cannot be had here: it only has to exist and load. */
int fmod_stand_in(void)
{
    return 0;
}
